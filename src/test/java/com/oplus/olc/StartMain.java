package com.oplus.olc;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The start command: mvn -q test-compile exec:java (see the README).
 */
public class StartMain {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartRun.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
