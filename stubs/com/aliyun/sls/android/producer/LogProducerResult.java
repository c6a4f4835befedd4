// Stand-in for the Aliyun SLS log producer: LogProducerResult.
package com.aliyun.sls.android.producer;

/** What addLog answers. */
public enum LogProducerResult { LOG_PRODUCER_OK, LOG_PRODUCER_INVALID, LOG_PRODUCER_DROP_ERROR }
