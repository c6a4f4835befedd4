package com.brilaria.web.tradingview

import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.KlineDataBean

//定义了一个 KlineDataTypeToken 类，它是一个用于处理JSON反序列化的辅助类。
// 它涉及到JSON数据的解析，并将其转化为对象。
class KlineDataTypeToken : TypeToken<List<KlineDataBean>>()
