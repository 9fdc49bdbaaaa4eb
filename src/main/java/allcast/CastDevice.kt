package allcast

/** A cast target found by discovery: its shown name, the method that reaches it and its route. */
class CastDevice(val name: String, val method: AllCast.CastMethod, val route: Any)
