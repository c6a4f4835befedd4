package com.dorvoFen.ui.trading.config

/**
 * 把 JSON 里 `Any?` 清洗一遍：
 * 1) Double 的整数 → Int
 * 2) Map<*, *> 且 key 全是 String → Map<String, Any> 并递归
 * 3) List 内元素同样递归
 */
@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.normalizeMap(): Map<String, Any> =
    mapValues { (_, v) ->
        when (v) {
            is Double -> if (v % 1 == 0.0) v.toInt() else v
            is Map<*, *> -> if (v.keys.all { it is String })
                (v as Map<String, Any>).normalizeMap() else v
            is List<*> -> v.map { e ->
                when (e) {
                    is Double -> if (e % 1 == 0.0) e.toInt() else e
                    is Map<*, *> -> if (e.keys.all { it is String })
                        (e as Map<String, Any>).normalizeMap() else e
                    else -> e
                }
            }
            else -> v
        }
    }
