/*
 * Callback contract that receives a whole list of WifiNetwork items at once.
 */
package unnamed

interface ItemListListener {
    fun onItems(items: List<WifiNetwork>)
}
