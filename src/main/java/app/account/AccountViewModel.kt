package app.account

import androidx.lifecycle.MutableLiveData
import app.ads.AnimatedValueViewModel

class AccountViewModel : AnimatedValueViewModel() {
    /**
     * Loading, error code and success each sit in their own MutableLiveData holder.
     */
    val loadingState = MutableLiveData<Boolean>()
    val errorCode = MutableLiveData<Int>()
    val successState = MutableLiveData<Boolean>()
}
