package br.com.lorsavan.tabvarejo.commandflow

import br.com.lorsavan.tabvarejo.R

enum class CommandStatus(val code: String, val description: String, val color: Int?) {
    LIVRE("L", "Livre", R.color.default_color),
    BLOQUEADO("B", "Bloqueado", R.color.design_default_color_error),
    CONSUMINDO("C", "Consumindo", R.color.yellow),
    TODOS("","Todos",null);

    companion object {
        fun fromCode(code: String): CommandStatus {
            return CommandStatus.entries.find { it.code == code } ?: TODOS
        }

        fun fromDescription(description: String): CommandStatus {
            return CommandStatus.entries.find { it.description == description } ?: TODOS
        }
    }
}
