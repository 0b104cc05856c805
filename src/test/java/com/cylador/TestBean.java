/*
 * Bean with public fields and an int setter for configs.
 */
package com.cylador;

public class TestBean {
    public String name;
    public int age;

    public void setAge(int age) {
        this.age = age;
    }
}
