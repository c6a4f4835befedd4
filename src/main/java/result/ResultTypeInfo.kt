package result

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The type raw<arg> built at run time, such as BaseResult<List<OrderInfo>> for Gson.
 */
class ResultTypeInfo(
    private val owner: Type?,
    private val raw: Type,
    private val arg: Type
) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(arg)

    override fun getRawType(): Type = raw

    override fun getOwnerType(): Type? = owner
}
