/*
 * Holds one process-wide socket, set by the connect threads and read by later screens; it is null
 * until set.
 */
package com.example.quabebex.connection

import java.net.Socket

class SocketHandler {
    companion object {
        private var socket: Socket? = null

        @Synchronized
        fun getSocket(): Socket? {
            return socket
        }

        @Synchronized
        fun setSocket(socket: Socket) {
            this.socket = socket
        }
    }
}
