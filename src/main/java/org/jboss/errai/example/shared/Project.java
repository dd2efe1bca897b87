/*
 * Project bean with a no-argument constructor, plain getter and setter pairs, and its tasks held
 * in a Set. Every field starts null. The setters keep the given reference, so a set passed to
 * setTasks stays shared with the caller rather than copied.
 */
package org.jboss.errai.example.shared;

import java.util.Set;

public class Project {

    private Long id;
    private String title;
    private String style;
    private Set<Task> tasks;

    public Project() {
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

    public Set<Task> getTasks() {
        return tasks;
    }

    public void setTasks(Set<Task> tasks) {
        this.tasks = tasks;
    }
}
