package com.eldarel.mypet.Models;

/**
 * Kept only as a column of Product; no member is read.
 */
public class Appointments {
}
