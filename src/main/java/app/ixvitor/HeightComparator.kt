package app.ixvitor

import com.example.smoothtools.bean.TapOne

class HeightComparator : Comparator<TapOne> {
    /**
     * The arguments go in as (b, a), which reverses the order of compareValues on tapHeight.
     */
    override fun compare(a: TapOne, b: TapOne) = compareValues(b.tapHeight, a.tapHeight)
}
