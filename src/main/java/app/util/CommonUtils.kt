/*
 * Stand-alone helpers with no shared state. They score runs in a QR byte matrix, close a resource
 * without hiding an earlier failure, and run a suspend block under a thread context. They also
 * test byte rows and columns for blocked cells and read a byte slice of a raw resource as UTF-8
 * text.
 */
package app.util

import android.content.Context
import com.smoothtools.fastspeed.R
import com.google.zxing.qrcode.encoder.ByteMatrix
import lb.ContextContinuation
import mb.ThreadContext
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.math.min

object CommonUtils {
  /**
   * 统计连续五个及以上相同格子的罚分
   */
  fun calcPenalty(matrix: ByteMatrix, rotated: Boolean): Int {
    var penalty = 0
    // array is read as [y][x]: rotated walks each row, otherwise each column.
    val bytes = matrix.array as Array<ByteArray>

    // 遍历各行或各列
    for (j in 0 until if (rotated) matrix.height else matrix.width) {
      var count = 0
      var previous: Byte = -1
      // 遍历当前行或列的格子
      for (i in 0 until if (rotated) matrix.width else matrix.height) {
        // 获取当前格子的像素值
        val cell = if (rotated) {
          bytes[j][i]
        } else {
          bytes[i][j]
        }
        // 如果当前格子与上一个格子像素值相同
        if (cell == previous) {
          // 增加计数
          count++
        } else {
          // 如果计数大于等于5，计算得分并重置计数
          if (count >= 5) {
            // A run is scored only when a different cell breaks it. That cell then starts a new
            // run of length 1.
            penalty += (count - 5 + 3)
          }
          count = 1
          previous = cell
        }
      }
      // 如果末尾有连续的像素点，计算得分
      if (count >= 5) {
        // This scores a run that reaches the end of the line, where no different cell closes it.
        penalty += (count - 5 + 3)
      }
    }
    // 返回总得分
    return penalty
  }

  fun closeQuietly(c: Closeable?, cause: Throwable?) {
    if (c == null) {
      return
    }
    // With no earlier failure, an exception from close propagates. Otherwise it is attached to
    // cause as suppressed, so the first error is the one that surfaces.
    if (cause == null) {
      c.close()
      return
    }
    try {
      c.close()
    } catch (closeException: Throwable) {
      cause.addSuppressed(closeException)
    }
  }

  suspend fun <T, V> runCoroutineBlock(
    context: CoroutineContext,
    receiver: V,
    state: Any?,
    block: suspend (V) -> T
  ): T =
    suspendCoroutineUninterceptedOrReturn { cont ->
      val old = ThreadContext.updateThreadContext(context, state)
      try {
        block.startCoroutineUninterceptedOrReturn(receiver, ContextContinuation(cont, context))
      } finally {
        ThreadContext.restoreThreadContext(context, old)
      }
    }


  /**
   * 判断指定范围内是否有障碍物
   */
  fun isRangeClear(rowArray: ByteArray, startIndex: Int, endIndex: Int): Boolean {
    // 开始和结束索引不能超出数组范围
    val start = max(startIndex, 0)
    // The end is exclusive and both bounds are clamped. With size 10, start −3 and end 20, indices
    // 0 to 9 are checked. An empty or inverted range returns true.
    val end = min(endIndex, rowArray.size)

    // 遍历范围内的元素
    for (i in start until end) {
      // Only the byte value 1 counts as blocked; every other value counts as clear.
      if (rowArray[i] == 1.toByte()) {
        // 如果任何一个元素为 1，则返回 false
        return false
      }
    }
    return true
  }

  /**
   * 判断指定范围内列是否有障碍物
   */
  fun isColumnClear(matrix: Array<ByteArray>, columnIndex: Int, startIndex: Int, endIndex: Int): Boolean {
    // 开始和结束索引不能超出矩阵范围
    val start = max(startIndex, 0)
    // Only the row bounds are clamped against matrix.size. columnIndex is used as given.
    val end = min(endIndex, matrix.size)
    // 遍历范围内的元素
    for (i in start until end) {
      if (matrix[i][columnIndex] == 1.toByte()) {
        // 如果任何一个元素为 1，则返回 false
        return false
      }
    }
    return true
  }

  fun readRawText(context: Context, resFileName: String, startIndex: Long, length: Int): String {
    val resources = context.applicationContext.resources
    // getIdentifier looks the name up among raw resources of the package that owns the referenced
    // dimen. If the name is not found it returns 0, and openRawResource then throws
    // Resources.NotFoundException.
    val res = resources.getIdentifier(
      resFileName,
      "raw",
      resources.getResourcePackageName(R.dimen.abc_alert_dialog_button_dimen)
    )

    return readStreamText(resources.openRawResource(res), startIndex, length)
  }

  fun readStreamText(inputStream: InputStream, startIndex: Long, length: Int): String {
    //初始化一个空的buffer来读取文件
    val buffer = ByteArray(1024)
    //创建一个流用来存放文本文件的内容
    val out = ByteArrayOutputStream()
    var finalLength = length
    try {
      //从输入流inputStream读取
      inputStream.apply {
        //利用一个buffer逐次读取文本文件
        skip(startIndex)
        // A length of zero or less means the stream is read to its end.
        if (finalLength <= 0) finalLength = Int.MAX_VALUE

        var len = 0
        while (finalLength > 0 && len != -1) {
          // Each read asks for at most the remaining count or 1024 bytes. For a length of 2500
          // with full reads, that is 1024, 1024 and then 452.
          val readPart = min(finalLength, buffer.size)
          //将读取的内容写入到输出流当中
          len = read(buffer, 0, readPart)
          if (len != -1) {
            out.write(buffer, 0, len)
            finalLength -= len
          }

        }
        //close流
        close()
      }
    } catch (e: IOException) {
      // Read failures come back as unchecked exceptions, and the finally block still closes the
      // stream.
      throw java.lang.RuntimeException("Failed to read license or metadata text.", e)
    } finally {
      inputStream.close()
    }

    //返回读取到的字符串
    return try {
      // convert to string with decoding
      out.toString("UTF-8")
    } catch (e: java.io.UnsupportedEncodingException) {
      throw java.lang.RuntimeException(
        "Unsupported encoding UTF8. This should always be supported.", e
      )
    }
  }
}
