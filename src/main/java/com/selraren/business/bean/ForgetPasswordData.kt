package com.selraren.business.bean

/**
 * The answer to a password-reset request; the app reads none of its fields.
 */
class ForgetPasswordData
