/*
 * Carries the result of a login: the user id fixed at construction, plus a project flag, a session
 * id and six lists that callers fill in through setters afterwards. The lists and session id stay
 * null until set, and each setter stores the given reference as is, so later changes to a list
 * show through its getter. toString reports only the user id and the project flag.
 */
package com.melnofen.core.response.parsers.login;

import java.util.ArrayList;

/**
 * Encapsulates a login response
 */
public class LoginResponse
{
    private String userId;
    private boolean hasValidProject;
    private ArrayList projects;
    private ArrayList courses;
    private ArrayList groups;
    private ArrayList tools;
    private ArrayList roles;
    private ArrayList institutions;
    private String sessionId;
    

    public LoginResponse(String userId)
    {
        this.userId = userId;
        // A new response counts as having a valid project until setHasValidProject(false) is
        // called.
        this.hasValidProject = true;
    }

    public String getUserId() { return userId; }

    public void setHasValidProject(boolean f) { this.hasValidProject = f; }
    public boolean hasValidProject() { return hasValidProject; }


    public ArrayList getProjects()
    {
        return projects;
    }
    public void setProjects(ArrayList p )
    {
        projects = p;
    }
    
    public ArrayList getCourses()
    {
        return courses;
    }
    public void setCourses(ArrayList c )
    {
        courses = c;
    }
    
    public ArrayList getGroups()
    {
        return groups;
    }
    public void setGroups(ArrayList g )
    {
        groups = g;
    }
    
    public ArrayList getTools()
    {
        return tools;
    }
    public void setTools(ArrayList t )
    {
        tools = t;
    }
    
    public ArrayList getRoles()
    {
        return roles;
    }
    public void setRoles(ArrayList r )
    {
        roles = r;
    }
    
    public ArrayList getInstitutions()
    {
        return institutions;
    }
    
    public void setInstitutions(ArrayList i )
    {
        institutions = i;
    }

    public String getSessionId()
    {
        return sessionId;
    }
    
    public void setSessionId(String session)
    {
        sessionId = session;
    }
    
    public String toString() 
    {
        return
            "LoginResponse{" +
            "_userId='" + userId + '\'' + 
            " _hasValidProject='" + hasValidProject + "'" +
            "}";
    }
    
}
