/*
 * Places an ad by its index among totalFloors under floorName; toString prints all three.
 */
package ads

data class AdOrder(val index: Int, val totalFloors: Int, val floorName: String) {
    override fun toString(): String = "ADOrder(index=$index, totalFloors=$totalFloors, floorName=$floorName)"
}
