// Stand-in for FragNav's FragNavLogger (com.ncapdevi.fragnav): told of a fragment transaction that
// could not be executed at once.
package com.ncapdevi.fragnav

interface FragNavLogger {
    fun error(message: String, throwable: Throwable)
}
