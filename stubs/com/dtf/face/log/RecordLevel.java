// Stand-in for Alibaba Cloud face verification (com.dtf.face): RecordLevel.
package com.dtf.face.log;

/** The level of a recorded event. */
public enum RecordLevel { LOG_INFO, LOG_ERROR }
