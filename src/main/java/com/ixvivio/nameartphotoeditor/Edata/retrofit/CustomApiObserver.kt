package com.ixvivio.nameartphotoeditor.Edata.retrofit

import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException

/**
 * Receives an API reply; an error goes to onBadGateway (HTTP 502), onBadRequest (HTTP 400) or
 * onCommonError (anything else), with a text to show.
 */
abstract class CustomApiObserver : DisposableObserver<String>() {

    override fun onNext(res: String) {
    }

    override fun onError(e: Throwable) {
        val message = e.message ?: e.toString()
        if (e is HttpException && e.code() == 502) {
            onBadGateway(message)
        } else if (e is HttpException && e.code() == 400) {
            onBadRequest(message)
        } else {
            onCommonError(message)
        }
    }

    override fun onComplete() {
    }

    abstract fun onCommonError(e: String)

    abstract fun onBadGateway(e: String)

    abstract fun onBadRequest(e: String)
}
