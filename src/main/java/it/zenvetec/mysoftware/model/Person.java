package it.zenvetec.mysoftware.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * This is a template for rapresent a person. As a matter of the fact, the person might be a patients registred on app.
 */
/*
 * This constructor create the template for a Person. As a matter of the fact, the person might be a
 * patients registred on app.
 *
 * @param n (String) name
 *
 * @param s (String) surname
 *
 * @param c (String): person's code
 *
 * @param t (String): telephone number
 */
public class Person implements Serializable {

    private static final long serialVersionUID = 632241527499134622L;
    private static final int PRIME = 31;

    private final String[] field = new String[FieldPerson.values().length];

    public Person(final String n, final String s, final String c, final String t) {
        super();
        int i = 0;
        this.field[i] = n;
        this.field[++i] = s;
        this.field[++i] = c;
        this.field[++i] = t;
    }

    /**
     * Get Name of person.
     * 
     * @return name
     */
    public final String getName() {
        return this.field[0];
    }

    /**
     * Get surname of person.
     * 
     * @return surname
     */
    public final String getSurname() {
        return this.field[1];
    }

    /**
     * Get code of person.
     * 
     * @return code
     */
    public final String getCod() {
        return this.field[2];
    }

    /**
     * Get telephone number of person.
     * 
     * @return telephone number
     */
    public final String getTel() {
        return this.field[this.field.length - 1];
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = PRIME * result + Arrays.hashCode(this.field);
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final Person other = (Person) obj;
        if (!Arrays.equals(this.field, other.field)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return IntStream.range(0, FieldPerson.values().length).mapToObj(i -> this.field[i]).collect(Collectors.joining(" - ", "[", "]"));
    }
}
