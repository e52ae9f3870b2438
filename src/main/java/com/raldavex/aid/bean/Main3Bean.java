/*
 * Ten int values in two groups of five, right1 to right5 and left1 to left5, each with a plain
 * getter and setter. The fields are also public, so they can be read or written directly as well
 * as through the accessors.
 */
package com.raldavex.aid.bean;

public class Main3Bean {
    /**
     * Every field starts at 0, so a value never set reads as zero.
     */
    public int right1 =0;
    public int right2 =0;
    public int right3 =0;
    public int right4 =0;
    public int right5 =0;
    public int left1  =0;
    public int left2  =0;
    public int left3  =0;
    public int left4  =0;
    public int left5  =0;

    public int getRight1() {
        return right1;
    }

    public void setRight1(int right1) {
        this.right1 = right1;
    }

    public int getRight2() {
        return right2;
    }

    public void setRight2(int right2) {
        this.right2 = right2;
    }

    public int getRight3() {
        return right3;
    }

    public void setRight3(int right3) {
        this.right3 = right3;
    }

    public int getRight4() {
        return right4;
    }

    public void setRight4(int right4) {
        this.right4 = right4;
    }

    public int getRight5() {
        return right5;
    }

    public void setRight5(int right5) {
        this.right5 = right5;
    }

    public int getLeft1() {
        return left1;
    }

    public void setLeft1(int left1) {
        this.left1 = left1;
    }

    public int getLeft2() {
        return left2;
    }

    public void setLeft2(int left2) {
        this.left2 = left2;
    }

    public int getLeft3() {
        return left3;
    }

    public void setLeft3(int left3) {
        this.left3 = left3;
    }

    public int getLeft4() {
        return left4;
    }

    public void setLeft4(int left4) {
        this.left4 = left4;
    }

    public int getLeft5() {
        return left5;
    }

    public void setLeft5(int left5) {
        this.left5 = left5;
    }
}
