/*
 * Starts global Koin with the application as Android context and loads appModule. start must run
 * only once, because a second startKoin throws.
 */
package br.com.lorsavan.tabvarejo.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext

class JavaKoinApplication {

    companion object {
        fun start(application: Application) {
            GlobalContext.startKoin {
                androidContext(application)
                modules(appModule)
            }
        }
    }

}
