/*
 * Mutable holder for a prediction's id, price and direction, with equals, hashCode and toString
 * built from all three fields.
 */
package app.prediction

/**
 * 说明：预测实体类
 */
class PredictionBean(var predictId: String?, var predictPrice: Float?, var direction: Boolean) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true

        if (o !is PredictionBean) return false

        if (predictId != o.predictId) return false
        // The cast to Any? makes this use Float.equals, so NaN equals NaN and 0.0f differs from
        // -0.0f, in line with hashCode.
        if ((predictPrice as Any?) != (o.predictPrice as Any?)) return false
        return direction == o.direction
    }

    override fun hashCode(): Int {
        // A null id hashes as 0.
        var result = predictId.hashCode()
        result = 31 * result + predictPrice.hashCode()
        result = 31 * result + (if (direction) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PredictionBean(predictId=$predictId, predictPrice=$predictPrice, direction=$direction)"
    }
}
