/*
 * Builds a view from its fully qualified class name by reflection, as the fallback creator; lookup
 * and construction failures are printed and yield a null view.
 */
package app.inflation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ReflectiveViewCreator : io.github.inflationx.viewpump.FallbackViewCreator {

    companion object {
        private val signatureContextOnly = arrayOf<Class<*>>(Context::class.java)
        private val signatureContextAttrs = arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet?
    ): View? {
        return try {
            // asSubclass throws ClassCastException for a class that is not a View; that kind is
            // not caught below, so it is rethrown.
            val viewClazz = Class.forName(name).asSubclass(View::class.java)
            var constructor: Constructor<out View>
            var constructorArgs: Array<Any?>
            // Prefer the (Context, AttributeSet) constructor, fall back to (Context)
            try {
                constructor = viewClazz.getConstructor(*signatureContextAttrs)
                constructorArgs = arrayOf(context, attrs)
            } catch (e: NoSuchMethodException) {
                // If this constructor is missing too, this second NoSuchMethodException reaches
                // the outer catch and the result is null.
                constructor = viewClazz.getConstructor(*signatureContextOnly)
                constructorArgs = arrayOf(context)
            }
            constructor.isAccessible = true
            constructor.newInstance(*constructorArgs)
        } catch (e: Exception) {
            // Only the listed reflection failures are swallowed and return null; any other
            // exception propagates to the inflater.
            when (e) {
                is ClassNotFoundException -> e.printStackTrace()
                is NoSuchMethodException -> e.printStackTrace()
                is IllegalAccessException -> e.printStackTrace()
                is InstantiationException -> e.printStackTrace()
                is InvocationTargetException -> e.printStackTrace()
                else -> throw e
            }
            null
        }
    }
}
