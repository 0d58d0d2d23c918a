package app.ixvitor

import com.example.smoothtools.bean.TapOne

class HeightComparator : Comparator<TapOne> {
    /**
     * The arguments go in as (b, a), which reverses the order of oa.b_2.a on tapHeight.
     */
    override fun compare(a: TapOne, b: TapOne) = oa.b_2.a(b.tapHeight, a.tapHeight)
}
