/*
 * Captures standard output in a UTF-8 buffer around DevType.main and compares only the first
 * printed line.
 */
package com.milavia.panno.job;

import static org.junit.Assert.assertEquals;

import com.milavia.panno.model.DevType;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Job 23: DevType.main prints the first device type's index and name. */
public class DevTypeMainTest {

    @Test
    public void printsTheFirstTypesIndexAndName() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            DevType.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // \R matches any line break, so the split works for both \n and \r\n.
        assertEquals("100 | dali single light", out.toString(StandardCharsets.UTF_8).split("\\R")[0]);
    }
}
