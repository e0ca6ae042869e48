/*
 * Serializable description of a server endpoint: request method, address, URL, description and
 * upload field, plus a nested Author record. Both classes override toString to print every field
 * on its own line, with text fields in single quotes. Serializing a ServerModel also writes its
 * Author, so the Author must be serializable too.
 */
package com.welnefen.kuji.okgo.model;

import java.io.Serializable;

public class ServerModel implements Serializable {

    private static final long serialVersionUID = -828322761336296999L;

    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;

    @Override
    public String toString() {
        return "ServerModel{" + "\n\tmethod='" + method + '\'' + "\n\tip='" + ip + '\'' + "\n\turl='" + url + '\'' + "\n\tdes='" + des
               + '\'' + "\n\tupload='" + upload + '\'' + "\n\tauthor=" + author + '\n'
               + '}';
    }

    /**
     * Author is a non-static inner class, so each instance holds a reference to an enclosing
     * ServerModel. Creating one needs an outer instance, as in outer.new Author(), and serializing
     * an Author on its own also writes that enclosing ServerModel.
     */
    public class Author implements Serializable {

        private static final long serialVersionUID = 2701611773813762723L;

        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" + "\n\tname='" + name + '\'' + "\n\tfullname='" + fullname + '\'' + "\n\tgithub='" + github + '\''
                   + "\n\taddress='" + address + '\'' + "\n\tqq='" + qq + '\'' + "\n\temail='" + email + '\'' + "\n\tdes='" + des + '\''
                   + '\n'
                   + '}';
        }
    }
}
