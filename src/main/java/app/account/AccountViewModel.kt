package app.account

import androidx.lifecycle.u_2
import app.ads.AnimatedValueViewModel

class AccountViewModel : AnimatedValueViewModel() {
    /**
     * Loading, error code and success each sit in their own u_2 holder.
     */
    val loadingState = u_2<Boolean>()
    val errorCode = u_2<Int>()
    val successState = u_2<Boolean>()
}
