package com.dorvoFen.ui.trading.config

/**
 * 把 JSON 里 `Any?` 清洗一遍：
 * 1) Double 的整数 → Int（超出 Int 范围 → Long）
 * 2) Map<*, *> 且 key 全是 String → Map<String, Any> 并递归
 * 3) List 内元素同样递归
 */
fun Map<String, Any>.normalizeMap(): Map<String, Any> =
    mapValues { (_, v) -> normalizeValue(v) }

@Suppress("UNCHECKED_CAST")
private fun normalizeValue(v: Any): Any =
    when (v) {
        is Double -> if (v % 1 == 0.0) {
            if (v >= Int.MIN_VALUE && v <= Int.MAX_VALUE) v.toInt() else v.toLong()
        } else v
        is Map<*, *> -> if (v.keys.all { it is String })
            (v as Map<String, Any>).normalizeMap() else v
        is List<*> -> v.map { e -> e?.let(::normalizeValue) }
        else -> v
    }
