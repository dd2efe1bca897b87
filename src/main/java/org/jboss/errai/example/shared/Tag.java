/*
 * Tag bean shaped like Project, but its tasks are in a List, which can hold the same Task twice.
 * The test encodes such a repeat as a reference and decodes both slots to one instance. Fields
 * start null, and the setters keep the given reference.
 */
package org.jboss.errai.example.shared;

import java.util.List;

public class Tag {

    private Long id;
    private String title;
    private String style;
    private List<Task> tasks;

    public Tag() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }
}
