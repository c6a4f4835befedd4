/*
 * A Kotlin callable and function that reports external, infix, inline, operator and suspend flags.
 */
package app.valmero;

public interface FunctionDescriptor extends kotlin.reflect.KCallable, kotlin.Function {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
