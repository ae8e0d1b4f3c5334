/*
 * Holds a shared constant set of up to three process-name strings, filled once when the interface
 * initialises.
 */
package com.xm.ark.adcore.global;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Set;


public interface IProcess {

    Set<String> processNames = new HashSet<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};
}
