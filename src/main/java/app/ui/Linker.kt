package app.ui

import json.JsonFieldName

data class Linker(
    @JsonFieldName("id")
    private val id: Int = 0,
    @JsonFieldName("type")
    private val type: String = "",
) {
    fun getType():String{
        return type
    }

    fun getId():Int{
        return id
    }
}
