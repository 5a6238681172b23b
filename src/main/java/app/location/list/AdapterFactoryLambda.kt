package app.location.list

class AdapterFactoryLambda(private val module: LocationModule, private val primaryText: String, private val secondaryText: String, private val extraText: String, private val enabled: Boolean) :
    () -> Any {

    override fun invoke(): Any {
        return ClickHandler(module.context, primaryText, secondaryText, extraText, module.repository, enabled, module.entries)
    }
}
