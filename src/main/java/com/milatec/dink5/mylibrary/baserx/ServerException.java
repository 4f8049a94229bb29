/*
 * Checked exception carrying a server error message, which RxSubscriber forwards unchanged to its
 * listener.
 */
package com.milatec.dink5.mylibrary.baserx;

/**
 * 服务器访问异常
 */
public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
