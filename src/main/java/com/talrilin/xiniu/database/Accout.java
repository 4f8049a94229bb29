/*
 * xUtils table mapping for the local account table: id is the primary key column, and account and
 * password are String columns filled through the setters. Only the password can be read back
 * through this class.
 */
package com.talrilin.xiniu.database;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 本地账号
 */
@Table(name = "accout")
public class Accout {

    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "account")
    private String account;

    @Column(name = "password")
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
