/*
 * Stateless function object whose every invocation constructs a new, default ItemModel.
 */
package app.client.main.ui.screen

import app.client.main.data.local.item.ItemModel

internal object ItemFactory : () -> ItemModel {
    override fun invoke(): ItemModel {return ItemModel()}
}
