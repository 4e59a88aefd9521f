package app.navigation

import androidx.navigation.NamedNavArgument

/**
 * Base of the route singletons: a destination [name] with its navigation [arguments]. [route] is
 * the graph pattern; arguments are appended as "?a={a}&b={b}" (they are optional strings), and
 * callers fill the placeholders in when they navigate.
 */
abstract class RouteTemplate(val id: Int, name: String, val arguments: List<NamedNavArgument>) {
    val route: String =
        if (arguments.isEmpty()) name
        else name + arguments.joinToString("&", "?") { "${it.name}={${it.name}}" }
}
