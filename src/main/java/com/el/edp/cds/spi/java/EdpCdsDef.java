/*
 * A branch option, with a code and a display name.
 */
package com.el.edp.cds.spi.java;

import lombok.Data;

@Data
public class EdpCdsDef {

    private String code;
    private String name;

}
