/*
 * A single-constant enum, used as a shared instance, that runs CatchListener callbacks inside
 * try/catch/finally. Each caught throwable is logged through AppLogger. Every run method calls the
 * listener's execute variant and, on failure, its error callback. onFinally then always runs, and
 * anything it throws is logged and swallowed. logException builds a type prefix plus the message
 * and keeps the result in errorType, which every call on the instance shares.
 */
package com.belrovio.exception

import android.database.SQLException
import listener.CatchListener
import app.util.AppLogger
import java.io.IOException

enum class CoExceptionHandling {

    CO_EX;

    /**
     * Holds the message most recently composed by logException.
     */
    private  var errorType : String?=null
    private val TAG="CoExceptionHandling:>>"


    /**
     * Branches are checked in order, so a subclass matches the first listed supertype; a
     * FileNotFoundException takes the IOException branch. For example, IOException("timeout") is
     * logged as "IOException :>> timeout".
     */
    fun logException(e: Throwable) {
        // The else branch uses the exception's class name as the prefix.
        errorType = when (e) {
            is NullPointerException -> "NullPointerException :>> "
            is IndexOutOfBoundsException -> "IndexOutOfBoundsException :>> "
            is NumberFormatException -> "NumberFormatException :>> "
            is ClassNotFoundException -> "ClassNotFoundException :>> "
            is IllegalArgumentException -> "IllegalArgumentException :>> "
            is ClassCastException -> "ClassCastException :>> "
            is NoClassDefFoundError -> "NoClassDefFoundError :>> "
            is SQLException -> "SQLException :>> "
            is NoSuchMethodException -> "NoSuchMethodException :>> "
            is InstantiationException -> "InstantiationException :>> "
            is IOException -> "IOException :>> "
            is InterruptedException -> {
                // Re-sets the thread's interrupt flag so code further up can still tell the thread
                // was interrupted.
                Thread.currentThread().interrupt()
                "InterruptedException :>> "
            }
            else -> "${e.javaClass.simpleName} :>> "
        }

              // A null message is appended as the text "null".
              val post = "$errorType${e.message}"
        errorType = post
        AppLogger.logError(e, errorType!!)

    }




    fun runWithCatch(

        listener: CatchListener
    ) {
        try {

            listener.execute()

        } catch (e: Throwable
        ) {
            // onError runs before logging. If onError throws, logException is skipped, onFinally
            // still runs, and the throwable then propagates.
            listener.onError(e)
            logException(e)
        } finally {
            try {

                listener.onFinally()
            }catch (e1:Throwable){

                logException(e1)

            }
        }
    }


    fun  <T> runWithCatchAny(
        listener: CatchListener
    )   : T? {
        var result: T? = null
        try {

             // The cast is unchecked; whatever executeAny returns becomes the result.
             result = listener.executeAny() as T?

        } catch (e: Throwable
        ) {

            logException(e)
            // Here the exception is logged before the listener supplies a fallback, and that
            // fallback becomes the return value.
            result= listener.onErrorAny(e) as T?
        } finally {

            try {
                listener.onFinally()
            }catch (e1:Throwable){

                logException(e1)
            }

        }


        return result
    }



    fun  <T>  runWithCatchAnyNotNull(
        listener: CatchListener
    ): T    {
        var result: T? = null

        try {

            // Same order as runWithCatchAny, but the value comes from executeNotNull, or from
            // onErrorNotNull on failure.
            result = listener.executeNotNull() as T?
        } catch (e: Throwable
        ) {

            logException(e)
            result=listener.onErrorNotNull(e) as T?
        } finally {

            try {
                listener.onFinally()
            }catch (e1:Throwable){

                logException(e1)
            }

        }

        // Returns whatever executeNotNull or onErrorNotNull produced, cast without a check.
        return result as T
    }

}
