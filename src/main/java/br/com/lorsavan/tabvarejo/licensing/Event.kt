package br.com.lorsavan.tabvarejo.licensing

/**
 * Valor de um LiveData que deve ser tratado uma só vez (um resultado, um erro): quem observa lê
 * contentIfNotHandled, que só entrega o conteúdo na primeira leitura; peekContent lê sem consumir.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
