/*
 * Precondition checks that throw standard exceptions, a mapping from KClass to boxed Java classes,
 * and a dice lookup. Two coroutine-start helpers dispatch a coroutine and, if the start itself
 * throws, fail the completion before rethrowing. No state is kept between calls.
 */
package app.util

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import mb.DispatchedContinuations
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlin.reflect.KClass

object ContractUtils {
  suspend fun <T> awaitAll(deferreds: Collection<Deferred<T>>): List<T> {

    // Fails as soon as any deferred fails; otherwise it returns the results in collection order.
    return deferreds.awaitAll()
  }

  fun checkArgument(expression: Boolean, errorMessage: Any?) {
    if (!expression) {
      // A null errorMessage becomes the text "null" through toString.
      throw IllegalArgumentException(errorMessage.toString())
    }
  }

  fun requireNonNegative(index: Int): Int {
    if (index < 0) {
      throw IllegalArgumentException()
    }

    return index
  }


  fun requireNonNegativeMessage(index: Int, errorMessage: String): Int {
    if (index < 0) {
      throw java.lang.IllegalArgumentException(errorMessage)
    }

    return index
  }

  fun <T> requireNotNull(value: T?, errorMessage: Any?): T {
    // Returns the value unchanged when it is not null; otherwise it throws NullPointerException
    // with the message text.
    return value ?: throw java.lang.NullPointerException(errorMessage.toString())
  }
  fun checkState(expression: Boolean, errorMessage: String) {
    if (!expression) {
      throw java.lang.IllegalStateException(errorMessage)
    }
  }

  fun <T : Any> getJavaClass(kClass: KClass<T>): Class<T> {
    //反射  定义一个Class对象
    val jClass: Class<T> = kClass.java
    // Primitive classes map to their wrappers; for example, Int::class gives java.lang.Integer.
    // Non-primitive classes are returned as they are.
    return if (!jClass.isPrimitive) {//是否是原始类型
      jClass
    } else when(jClass) {
      Double::class.javaPrimitiveType-> java.lang.Double::class.java
      Int::class.javaPrimitiveType-> java.lang.Integer::class.java
      Byte::class.javaPrimitiveType-> java.lang.Byte::class.java
      Char::class.javaPrimitiveType-> java.lang.Character::class.java
      Long::class.javaPrimitiveType-> java.lang.Long::class.java
      Short::class.javaPrimitiveType-> java.lang.Short::class.java
      Float::class.javaPrimitiveType-> java.lang.Float::class.java
      Boolean::class.javaPrimitiveType-> java.lang.Boolean::class.java
      java.lang.Void.TYPE-> java.lang.Void::class.java
      else -> {
        jClass
      }
    } as Class<T>
  }


  fun runAndResumeWithError(block: Continuation<Unit>, completion: Continuation<*>) {
    try {
      // The continuation is resumed with Unit through its interceptor. If that throws, completion
      // receives the failure and the exception still propagates to the caller.
      DispatchedContinuations.resumeCancellableWith(block.intercepted(), Result.success(Unit), null)
    } catch (e: Throwable) {
      completion.resumeWith(Result.failure(e))
      throw e
    }
  }

  fun <R, T> startCoroutineWithError(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
  ) {
    try {
      // The coroutine is created without interception, then wrapped by the context's interceptor
      // before its first resume. onCancellation is never used here.
      DispatchedContinuations.resumeCancellableWith(
        block.createCoroutineUnintercepted(receiver, completion).intercepted(),
        Result.success(Unit), null)
    } catch (e: Throwable) {
      completion.resumeWithException(e)
      throw e
    }
  }


  /**
   * Returns steps + 1 when steps is between 0 and 5, and 1 otherwise. For example, 3 gives 4,
   * while 7 and −1 both give 1.
   */
  fun findMatchingDie(steps: Int): Int {
    // 候选值 1 到 6
    val possibleDice = intArrayOf(1, 2, 3, 4, 5, 6)

    // 找到（dice - 1）等于参数的值
    for (dice in possibleDice) {
      if ((dice - 1) == steps) {
        return dice
      }
    }

    // 没有匹配时返回默认值 1
    return 1
  }
}
