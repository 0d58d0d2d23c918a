/*
 * Supplies random numbers from the calling thread's ThreadLocalRandom; randomInt excludes until
 * and throws unless from is below until.
 */
package app.random

import rng.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {

    override fun getRandom(): Random {
        return ThreadLocalRandom.current() // 获取当前线程的 Random 实例
    }

    override fun randomInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until) // 使用当前线程的 Random 实例生成随机数
    }
}
