/*
 * Maps lowercase order status strings to constants. type("pending") gives Pending, but "Pending"
 * gives null because the match is case-sensitive.
 */
package co.torvotro.cinema.utilities

enum class EnumOrders(val status: String) {
    Pending("pending"),

    Finished("finished"),

    Rejected("rejected");

    companion object {
        fun type(status: String?): EnumOrders? {
            for (e in values()) {
                if (e.status == status) {
                    return e
                }
            }
            return null
        }
    }
}
