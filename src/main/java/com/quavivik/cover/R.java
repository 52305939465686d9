package com.quavivik.cover;

public final class R
{
}
