package com.selraren.business.bean

/**
 * One entry of the prediction profit calculation; the app reads none of its fields.
 */
class CalculationDataBean
