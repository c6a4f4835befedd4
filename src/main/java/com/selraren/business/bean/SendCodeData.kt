package com.selraren.business.bean

/**
 * The answer to a send-code request; the app reads none of its fields.
 */
class SendCodeData
