/*
 * Koin module that builds ConfigViewModel and resolves its one constructor argument from the Koin
 * container.
 */
package br.com.lorsavan.tabvarejo.di

import br.com.lorsavan.tabvarejo.systemsettings.viewmodel.ConfigViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    viewModel { ConfigViewModel(get()) }
}
