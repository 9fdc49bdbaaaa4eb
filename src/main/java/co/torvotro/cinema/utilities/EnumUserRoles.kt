package co.torvotro.cinema.utilities

/**
 * Maps user role strings to constants. The text must match exactly, including "Bloked", and
 * anything else, including null, gives null.
 */
enum class EnumUserRoles(val type: String) {
    Guest("Guest"),

    Bloked("Bloked"),

    NotVerified("NotVerified"),

    User("User"),

    Admin("Admin");

    companion object {
        fun type(type: String?): EnumUserRoles? {
            for (e in values()) {
                if (e.type == type) {
                    return e
                }
            }
            return null
        }
    }
}
