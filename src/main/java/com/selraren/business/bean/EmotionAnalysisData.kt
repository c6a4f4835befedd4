package com.selraren.business.bean

/**
 * A symbol's market sentiment: signal, score, confidence and subjectivity (each an id with its
 * label), and when it is worked out next (UTC).
 */
data class EmotionAnalysisData(
    val emotionalSignalId: String,
    val emotionalSignalLabel: String?,
    val emotionalScoreId: String,
    val emotionalScoreLabel: String?,
    val emotionalScoreValue: Double,
    val confidenceId: String,
    val confidenceLabel: String?,
    val subjectivityId: String,
    val subjectivityLabel: String?,
    val subjectivityValue: Int,
    val nextCalculationDate: String
)
