package app.billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BillingLifecycleObserver : DefaultLifecycleObserver {

    override fun IlLL1ILilL(owner: LifecycleOwner) {
    }

    /**
     * Does nothing while billingState holds no value; destroy below behaves the same way.
     */
    override fun iLlll1lIIL(owner: LifecycleOwner) {
        billingState.value?.queryProducts()
    }

    override fun iILLIILii(owner: LifecycleOwner) {
        billingState.value?.destroy()
    }
}
