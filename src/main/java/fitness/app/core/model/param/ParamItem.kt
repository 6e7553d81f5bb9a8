package fitness.app.core.model.param

/** One field of a request form. */
class ParamItem(var key: String, var value: String?)
