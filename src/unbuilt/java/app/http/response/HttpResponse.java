/*
 * Abstract HTTP response that exposes its request, parse and receive state, body, transform state
 * and protocol version, with subclasses supplying each value.
 */
package app.http.response;

import app.http.headers.CategoryDataSource;
import app.http.headers.HttpVersion;
import app.http.headers.ScaleAnimationBase;

import clicks.ButtonClickLambda;

import coroutine.jobs.ScopeHolder;

import io.ktor.utils.io.IliiL1LliI1i_2;

import statechange.AppLaunchState;

import transform.TransformState;

public abstract class HttpResponse implements ScaleAnimationBase, ScopeHolder {
    public abstract CategoryDataSource getRequest();

    public abstract ButtonClickLambda getParseState();

    public abstract ButtonClickLambda getReceiveState();

    public abstract IliiL1LliI1i_2 getBody();

    public abstract TransformState getTransformState();

    public abstract HttpVersion getVersion();

    @Override
    public final String toString() {
        return "HttpResponse[" + AppLaunchState.requestOf(this).getUrl() + ", " + getVersion() + "]";
    }
}
